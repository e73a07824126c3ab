// Stand-in for the map SDK: layer properties as PropertyValue objects (literal or Expression values).
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

/**
 * Pairs each style property name with its value for a small set of line, fill, icon, circle and
 * raster properties. Colors are taken here only as a String or an Expression, while the SDK also
 * takes a color int.
 */
public final class PropertyFactory {
  public static PropertyValue<Expression> lineColor(Expression value) {
    return new PropertyValue<>("line-color", value);
  }

  public static PropertyValue<String> lineColor(String value) {
    return new PropertyValue<>("line-color", value);
  }

  public static PropertyValue<Expression> lineOpacity(Expression value) {
    return new PropertyValue<>("line-opacity", value);
  }

  public static PropertyValue<Float> lineOpacity(Float value) {
    return new PropertyValue<>("line-opacity", value);
  }

  public static PropertyValue<Expression> lineWidth(Expression value) {
    return new PropertyValue<>("line-width", value);
  }

  public static PropertyValue<Float> lineWidth(Float value) {
    return new PropertyValue<>("line-width", value);
  }

  public static PropertyValue<Expression> fillColor(Expression value) {
    return new PropertyValue<>("fill-color", value);
  }

  public static PropertyValue<String> fillColor(String value) {
    return new PropertyValue<>("fill-color", value);
  }

  public static PropertyValue<Expression> fillOpacity(Expression value) {
    return new PropertyValue<>("fill-opacity", value);
  }

  public static PropertyValue<Float> fillOpacity(Float value) {
    return new PropertyValue<>("fill-opacity", value);
  }

  public static PropertyValue<Expression> fillOutlineColor(Expression value) {
    return new PropertyValue<>("fill-outline-color", value);
  }

  public static PropertyValue<String> fillOutlineColor(String value) {
    return new PropertyValue<>("fill-outline-color", value);
  }

  /**
   * The SDK builds layout properties such as this one as LayoutPropertyValue and paint properties
   * as PaintPropertyValue. Here every property is a plain PropertyValue, so the two kinds are not
   * told apart.
   */
  public static PropertyValue<Expression> iconAllowOverlap(Expression value) {
    return new PropertyValue<>("icon-allow-overlap", value);
  }

  public static PropertyValue<Boolean> iconAllowOverlap(Boolean value) {
    return new PropertyValue<>("icon-allow-overlap", value);
  }

  public static PropertyValue<Expression> iconIgnorePlacement(Expression value) {
    return new PropertyValue<>("icon-ignore-placement", value);
  }

  public static PropertyValue<Boolean> iconIgnorePlacement(Boolean value) {
    return new PropertyValue<>("icon-ignore-placement", value);
  }

  public static PropertyValue<Expression> iconImage(Expression value) {
    return new PropertyValue<>("icon-image", value);
  }

  public static PropertyValue<String> iconImage(String value) {
    return new PropertyValue<>("icon-image", value);
  }

  public static PropertyValue<Expression> iconSize(Expression value) {
    return new PropertyValue<>("icon-size", value);
  }

  public static PropertyValue<Float> iconSize(Float value) {
    return new PropertyValue<>("icon-size", value);
  }

  public static PropertyValue<Expression> iconColor(Expression value) {
    return new PropertyValue<>("icon-color", value);
  }

  public static PropertyValue<String> iconColor(String value) {
    return new PropertyValue<>("icon-color", value);
  }

  public static PropertyValue<Expression> circleColor(Expression value) {
    return new PropertyValue<>("circle-color", value);
  }

  public static PropertyValue<String> circleColor(String value) {
    return new PropertyValue<>("circle-color", value);
  }

  public static PropertyValue<Expression> circleRadius(Expression value) {
    return new PropertyValue<>("circle-radius", value);
  }

  public static PropertyValue<Float> circleRadius(Float value) {
    return new PropertyValue<>("circle-radius", value);
  }

  public static PropertyValue<Expression> circleStrokeColor(Expression value) {
    return new PropertyValue<>("circle-stroke-color", value);
  }

  public static PropertyValue<String> circleStrokeColor(String value) {
    return new PropertyValue<>("circle-stroke-color", value);
  }

  public static PropertyValue<Expression> circleStrokeOpacity(Expression value) {
    return new PropertyValue<>("circle-stroke-opacity", value);
  }

  public static PropertyValue<Float> circleStrokeOpacity(Float value) {
    return new PropertyValue<>("circle-stroke-opacity", value);
  }

  public static PropertyValue<Expression> circleStrokeWidth(Expression value) {
    return new PropertyValue<>("circle-stroke-width", value);
  }

  public static PropertyValue<Float> circleStrokeWidth(Float value) {
    return new PropertyValue<>("circle-stroke-width", value);
  }

  public static PropertyValue<Expression> rasterOpacity(Expression value) {
    return new PropertyValue<>("raster-opacity", value);
  }

  public static PropertyValue<Float> rasterOpacity(Float value) {
    return new PropertyValue<>("raster-opacity", value);
  }
}
