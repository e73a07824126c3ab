/*
 * Holds typed references to the views of the activity_main_lib layout, so callers reach the camera
 * view, both recycler views, the fast-scroll parts, the selection bar and the other controls
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up every required id in a fixed order and builds the binding only when all of them
 * exist; otherwise it throws, naming the first missing id. Once built, the instance does not
 * change, and getRoot returns the same FrameLayout that bind received.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.ralvitor.geoeditor.R;

/**
 * Each public field is final and non-null once constructed, so callers can use them without null
 * checks; a layout that lacks any one of these ids never yields an instance.
 */
public final class ActivityMainLibBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to FrameLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView arrowUp;

  @NonNull
  public final FrameLayout bottomButtons;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView clickme;

  @NonNull
  public final ImageView clickmebg;

  @NonNull
  public final TextView fastscrollBubble;

  @NonNull
  public final ImageView fastscrollHandle;

  @NonNull
  public final FrameLayout fastscrollScrollbar;

  @NonNull
  public final ImageView fastscrollTrack;

  @NonNull
  public final FrameLayout flash;

  @NonNull
  public final ImageView front;

  @NonNull
  public final TextView imgCount;

  /**
   * One of two RecyclerView fields; bind fills each from its own id, instantRecyclerView here and
   * recyclerView further down.
   */
  @NonNull
  public final RecyclerView instantRecyclerView;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final FrameLayout mainFrameLayout;

  @NonNull
  public final TextView messageBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selectionBack;

  @NonNull
  public final ImageView selectionCheck;

  @NonNull
  public final TextView selectionCount;

  @NonNull
  public final TextView selectionOk;

  @NonNull
  public final FrameLayout sendButton;

  /**
   * Declared as plain View, so bind accepts any widget class under the status_bar_bg id.
   */
  @NonNull
  public final View statusBarBg;

  @NonNull
  public final FrameLayout topbar;

  @NonNull
  public final TextView videoCounter;

  @NonNull
  public final LinearLayout videoCounterLayout;

  @NonNull
  public final ProgressBar videoPbr;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * parameter order must match the argument order in bind's constructor call.
   */
  private ActivityMainLibBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView arrowUp, @NonNull FrameLayout bottomButtons,
      @NonNull FrameLayout bottomSheet, @NonNull CameraView cameraView, @NonNull ImageView clickme,
      @NonNull ImageView clickmebg, @NonNull TextView fastscrollBubble,
      @NonNull ImageView fastscrollHandle, @NonNull FrameLayout fastscrollScrollbar,
      @NonNull ImageView fastscrollTrack, @NonNull FrameLayout flash, @NonNull ImageView front,
      @NonNull TextView imgCount, @NonNull RecyclerView instantRecyclerView,
      @NonNull CoordinatorLayout mainContent, @NonNull FrameLayout mainFrameLayout,
      @NonNull TextView messageBottom, @NonNull RecyclerView recyclerView,
      @NonNull ImageView selectionBack, @NonNull ImageView selectionCheck,
      @NonNull TextView selectionCount, @NonNull TextView selectionOk,
      @NonNull FrameLayout sendButton, @NonNull View statusBarBg, @NonNull FrameLayout topbar,
      @NonNull TextView videoCounter, @NonNull LinearLayout videoCounterLayout,
      @NonNull ProgressBar videoPbr) {
    // Stored as given; the constructor makes no lookups or checks of its own.
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.bottomButtons = bottomButtons;
    this.bottomSheet = bottomSheet;
    this.cameraView = cameraView;
    this.clickme = clickme;
    this.clickmebg = clickmebg;
    this.fastscrollBubble = fastscrollBubble;
    this.fastscrollHandle = fastscrollHandle;
    this.fastscrollScrollbar = fastscrollScrollbar;
    this.fastscrollTrack = fastscrollTrack;
    this.flash = flash;
    this.front = front;
    this.imgCount = imgCount;
    this.instantRecyclerView = instantRecyclerView;
    this.mainContent = mainContent;
    this.mainFrameLayout = mainFrameLayout;
    this.messageBottom = messageBottom;
    this.recyclerView = recyclerView;
    this.selectionBack = selectionBack;
    this.selectionCheck = selectionCheck;
    this.selectionCount = selectionCount;
    this.selectionOk = selectionOk;
    this.sendButton = sendButton;
    this.statusBarBg = statusBarBg;
    this.topbar = topbar;
    this.videoCounter = videoCounter;
    this.videoCounterLayout = videoCounterLayout;
    this.videoPbr = videoPbr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that was passed to bind, not any parent it may later be added to.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityMainLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout parameters are resolved against it, but always passes false for
    // attaching; with true, LayoutInflater would return the parent instead of the layout root, and
    // bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_main_lib, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as well as one from inflate; the lookups search below
   * rootView, and the final cast still needs rootView itself to be a FrameLayout.
   */
  @NonNull
  public static ActivityMainLibBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup sets id before searching, so when a break leaves this block, id holds exactly
    // the id that came back null; for example, if bottomSheet is absent, arrow_up and
    // bottomButtons pass, id is R.id.bottomSheet at the break, and the later lookups never run.
    missingId: {
      id = R.id.arrow_up;
      // The result is cast to the declared type on assignment, so an id that belongs to a
      // different widget class throws ClassCastException here instead of breaking out of the
      // block.
      AppCompatImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      FrameLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.clickme;
      ImageView clickme = ViewBindings.findChildViewById(rootView, id);
      if (clickme == null) {
        break missingId;
      }

      id = R.id.clickmebg;
      ImageView clickmebg = ViewBindings.findChildViewById(rootView, id);
      if (clickmebg == null) {
        break missingId;
      }

      id = R.id.fastscroll_bubble;
      TextView fastscrollBubble = ViewBindings.findChildViewById(rootView, id);
      if (fastscrollBubble == null) {
        break missingId;
      }

      id = R.id.fastscroll_handle;
      ImageView fastscrollHandle = ViewBindings.findChildViewById(rootView, id);
      if (fastscrollHandle == null) {
        break missingId;
      }

      id = R.id.fastscroll_scrollbar;
      FrameLayout fastscrollScrollbar = ViewBindings.findChildViewById(rootView, id);
      if (fastscrollScrollbar == null) {
        break missingId;
      }

      id = R.id.fastscroll_track;
      ImageView fastscrollTrack = ViewBindings.findChildViewById(rootView, id);
      if (fastscrollTrack == null) {
        break missingId;
      }

      id = R.id.flash;
      FrameLayout flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.front;
      ImageView front = ViewBindings.findChildViewById(rootView, id);
      if (front == null) {
        break missingId;
      }

      id = R.id.img_count;
      TextView imgCount = ViewBindings.findChildViewById(rootView, id);
      if (imgCount == null) {
        break missingId;
      }

      id = R.id.instantRecyclerView;
      RecyclerView instantRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (instantRecyclerView == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.mainFrameLayout;
      FrameLayout mainFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFrameLayout == null) {
        break missingId;
      }

      id = R.id.message_bottom;
      TextView messageBottom = ViewBindings.findChildViewById(rootView, id);
      if (messageBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selection_back;
      ImageView selectionBack = ViewBindings.findChildViewById(rootView, id);
      if (selectionBack == null) {
        break missingId;
      }

      id = R.id.selection_check;
      ImageView selectionCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectionCheck == null) {
        break missingId;
      }

      id = R.id.selection_count;
      TextView selectionCount = ViewBindings.findChildViewById(rootView, id);
      if (selectionCount == null) {
        break missingId;
      }

      id = R.id.selection_ok;
      TextView selectionOk = ViewBindings.findChildViewById(rootView, id);
      if (selectionOk == null) {
        break missingId;
      }

      id = R.id.sendButton;
      FrameLayout sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.status_bar_bg;
      View statusBarBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBg == null) {
        break missingId;
      }

      id = R.id.topbar;
      FrameLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.video_counter;
      TextView videoCounter = ViewBindings.findChildViewById(rootView, id);
      if (videoCounter == null) {
        break missingId;
      }

      id = R.id.video_counter_layout;
      LinearLayout videoCounterLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCounterLayout == null) {
        break missingId;
      }

      // Last check in the chain; reaching the return below means all twenty-eight lookups
      // succeeded.
      id = R.id.video_pbr;
      ProgressBar videoPbr = ViewBindings.findChildViewById(rootView, id);
      if (videoPbr == null) {
        break missingId;
      }

      // The FrameLayout cast is the only check on rootView's own type; a root of another class
      // fails here with ClassCastException, after all the child lookups have already passed.
      return new ActivityMainLibBinding((FrameLayout) rootView, arrowUp, bottomButtons, bottomSheet,
          cameraView, clickme, clickmebg, fastscrollBubble, fastscrollHandle, fastscrollScrollbar,
          fastscrollTrack, flash, front, imgCount, instantRecyclerView, mainContent,
          mainFrameLayout, messageBottom, recyclerView, selectionBack, selectionCheck,
          selectionCount, selectionOk, sendButton, statusBarBg, topbar, videoCounter,
          videoCounterLayout, videoPbr);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message shows a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a single missing view fails the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
