/*
 * Runs a foreground service that uploads the pending feature files of one layer from the
 * DataSyncSQLiteHandler queue, one file at a time. The layer id arrives as the start intent's
 * action. onStartCommand posts the notification and checks connectivity, then fun takes the first
 * pending row. sendDataForSync posts that file as a multipart request, using the token and server
 * URL from the stored login data. On success it marks the row synced and calls itself for the next
 * pending row, and it broadcasts sync_success once none remain. A rejected upload flags the row
 * corrupt, a failed request leaves it pending, and both stop the service.
 */
package com.ralvitor.geoeditor.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.ralvitor.geoeditor.MaptilerApp;
import com.ralvitor.geoeditor.ui.main.LoginData;
import com.ralvitor.geoeditor.ui.main.MainViewModel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataSyncService extends Service {

    MaptilerApp app;
    /**
     * Read once in onCreate from the "logindata" preference; supplies the token and server URL for
     * every upload.
     */
    LoginData loginData;
    /**
     * Set on each start command and read again after every upload to fetch that layer's next
     * pending row.
     */
    String layer_id;
    @Override
    public void onCreate() {
        super.onCreate();
        app = MaptilerApp.Companion.getInstance();
        loginData = new Gson().fromJson(app.getPrefs().getString("logindata", ""), LoginData.class);
    }

    @Override
    public void onDestroy() {
        Log.d("DSS", "We are in destroy");
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        //Unbind the service
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        Log.d("DSS", "We are in onBind");
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The action string carries the layer id, not an action name.
        layer_id = intent.getAction();

        try {
            startSyncService();
        }catch (IOException e){
            e.printStackTrace();
        }
        // START_NOT_STICKY means the system does not restart a killed service, and unsynced rows
        // stay pending for the next start.
        return START_NOT_STICKY;
    }

    /**
     * Only Wi-Fi and mobile count as available; any other active network type, or no network,
     * gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null){
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }
    private void startSyncService() throws IOException {
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);


        Intent intent = new Intent();
        PendingIntent pendingIntent;
        // On API levels above 30 (Android 11) the mutability flag must be stated explicitly; the
        // other branch also updates an existing matching pending intent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,  PendingIntent.FLAG_MUTABLE);

        } else {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "Data_Sync_Channel");
        Log.d("DSS", "We are in Service");

        builder.setContentTitle("Data Sync")
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL);

        // Notification channels exist from API 26 on; the builder above already names
        // Data_Sync_Channel, and the channel is created before the notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("Data_Sync_Channel", "Data Sync Channel", importance);
            notificationChannel.setDescription("Data is being Synced ");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Moves the service to the foreground with notification id 111 before any database or
        // network work begins.
        startForeground(111, builder.build());


        if (isNetworkAvailable()) {
            fun();
        } else {
            // Without a usable network nothing is uploaded and the queue stays as it is.
            stopSelf();

            String msg1 = "network not Available";
            String msg2 = "=================================================";
            Log.d("DataSS", msg1);
            Log.d("DataSS", msg2);

        }
    }

    private void fun() throws IOException {

        Log.d("DataSS", "calling API");
        Log.d("DataSS", "=================================================");

        final HashMap<String, String> featureDetails = new HashMap<String, String>();

        DataSyncSQLiteHandler db = new DataSyncSQLiteHandler(this);
        // Opening the database here creates the table on first use, before the queries below run.
        db.getWritableDatabase();

        // Pending means neither synced nor corrupt for layer_id; when nothing is pending the
        // service stops at once.
        if ( db.getUnSyncedDataCount(layer_id) > 0 ){

            featureDetails.clear();
            featureDetails.putAll( db.getFeatureDetails(layer_id) );
            if(!featureDetails.isEmpty() ){

                File fct = new File(featureDetails.get("path"));

                // The ids come back as numeric text from INTEGER columns, so a row stored with
                // layer "7" and project "3" is sent as 7 and 3.
                sendDataForSync(fct,
                        Integer.parseInt(featureDetails.get("layer_id")),
                        Integer.parseInt(featureDetails.get("project_id")),
                        featureDetails.get("feature_id"));

            }
        } else {

            Log.d("DataSS", "No data to sync");
            stopSelf();
        }
        // sendDataForSync opens its own handler for its callbacks, so this one can be closed as
        // soon as the request is queued.
        db.close();

    }

    private void sendDataForSync(final File f, final int layer_id, final int project_id, final String feature_id) throws IOException {

        final DataSyncSQLiteHandler db = new DataSyncSQLiteHandler(this);
        db.getWritableDatabase();

        db.getFeatureDetails(this.layer_id);

        String header_token = loginData.getToken();

        if (isNetworkAvailable()) {

            OkHttpClient.Builder httpclient = new OkHttpClient.Builder();
            // Each request gets 60-second connect, write and read timeouts; hitting any of them
            // ends in onFailure.
            httpclient.connectTimeout(60000, TimeUnit.MILLISECONDS);
            httpclient.writeTimeout(60000, TimeUnit.MILLISECONDS);
            httpclient.readTimeout(60000, TimeUnit.MILLISECONDS);
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // BASIC level logs the request line and response status, not the bodies.
            httpclient.interceptors().add(logging);
            httpclient.interceptors().add(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    okhttp3.Response original = chain.proceed(chain.request());
                    okhttp3.Response.Builder requestBuilder = original.newBuilder()
                            .header("Cache-Control", "only-if-cached")
                            .header("Content-Type", "application/json");

                    // The rebuilt response is discarded; the original one is passed on
                    requestBuilder.build();
                    return original;

                }
            });

            String server_url = loginData.getServerURL();

            // The appended path ends with the "/" that Retrofit requires at the end of a base URL.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(server_url +"/surveysolution/")
                    .client(httpclient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            if (isNetworkAvailable()) {



                new DataSyncSQLiteHandler(this).getWritableDatabase().close();


                MainViewModel.DataAppInterface api = retrofit.create(MainViewModel.DataAppInterface.class);

                // Sends the token with a "bearer " prefix, the project id as a string, the layer
                // id as a text/plain part and the file under the form field "file" with its own
                // file name.
                Call<ResponseBody> call = api.featureDataSyncApi("bearer " + header_token, String.valueOf(project_id),
                        RequestBody.create(MediaType.parse("text/plain") , layer_id + ""),
                        MultipartBody.Part.createFormData("file", f.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), f)));

                // enqueue runs the call asynchronously, so this method returns at once and the
                // callbacks decide what happens next, each closing the handler captured above.
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                        Log.e("sync.debug", "onResponse: "+response.isSuccessful());


                        // Only a 2xx status counts as success; any other status flags the row
                        // corrupt, so later runs skip it instead of sending it again.
                        if ( response.isSuccessful() ) {

                            try {
                                // Marking the row synced before the next query is what moves
                                // getFeatureDetails on to another row; without it the same file
                                // would be sent over and over.
                                db.updateToSynced(String.valueOf(feature_id));
                                Log.d("DataSS", "Data Synced from else bulk for:"+feature_id);


                                final HashMap<String, String> featureDetails = new HashMap<String, String>();


                                featureDetails.clear();
                                // Uses the service's layer_id rather than the parameter, so the
                                // chain stays on the layer given at start.
                                featureDetails.putAll( db.getFeatureDetails(DataSyncService.this.layer_id) );

                                // Upload the next pending feature of the layer, if any
                                if ( !featureDetails.isEmpty() ) {
                                    File fct = new File(featureDetails.get("path"));

                                    sendDataForSync(fct,
                                            Integer.parseInt(featureDetails.get("layer_id")),
                                            Integer.parseInt(featureDetails.get("project_id")),
                                            featureDetails.get("feature_id"));

                                } else{

                                    // sync_success is broadcast only after the last pending row of
                                    // the layer has been uploaded.
                                    final Intent msg = new Intent("sync_success");
                                    LocalBroadcastManager.getInstance(DataSyncService.this).sendBroadcast(msg);

                                    stopSelf();
                                }
                            } catch (IOException e){
                                e.printStackTrace();
                            }

                        }
                        else {
                            db.updateToCorrupted(String.valueOf(feature_id));
                            stopSelf();
                        }
                        // The recursive call opens its own handler, so closing this one does not
                        // affect the next upload.
                        db.close();
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network and I/O failures leave the row unsynced, so it is picked up
                        // again on the next start.
                        db.close();
                        stopSelf();
                    }
                });

            } else {
                db.close();
                stopSelf();
            }
        } else {
            db.close();
            stopSelf();
        }
    }
}
