// Stand-in for the map SDK: style expressions as plain values (operator and arguments; toString gives the JSON form). Not evaluated.
package com.mapbox.mapboxsdk.style.expressions;

import android.graphics.Color;

import com.google.gson.JsonPrimitive;

/**
 * Keeps each expression as an operator name plus arguments and renders them as JSON text in
 * toString, which equals and hashCode compare. Nothing is evaluated, so filters built from it can
 * only be matched as text.
 */
public class Expression {
  private final String operator;
  private final Object[] arguments;

  public Expression(String operator, Object... arguments) {
    this.operator = operator;
    this.arguments = arguments;
  }

  public static Expression literal(Object value) {
    return new Expression(null, value);
  }

  public static Expression color(int color) {
    return new Expression("rgba", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f);
  }

  public static Expression eq(Expression a, Expression b) {
    return new Expression("==", a, b);
  }

  public static Expression neq(Expression a, Expression b) {
    return new Expression("!=", a, b);
  }

  public static Expression any(Expression... input) {
    return new Expression("any", (Object[]) input);
  }

  public static Expression switchCase(Expression... input) {
    return new Expression("case", (Object[]) input);
  }

  public static Expression match(Expression... input) {
    return new Expression("match", (Object[]) input);
  }

  public static Expression coalesce(Expression... input) {
    return new Expression("coalesce", (Object[]) input);
  }

  public static Expression get(String key) {
    return new Expression("get", key);
  }

  public static Expression has(String key) {
    return new Expression("has", key);
  }

  public static Expression at(Number index, Expression array) {
    return new Expression("at", index, array);
  }

  public static Expression id() {
    return new Expression("id");
  }

  public static Expression geometryType() {
    return new Expression("geometry-type");
  }

  public static Expression toBool(Expression input) {
    return new Expression("to-boolean", input);
  }

  public static Expression toColor(Expression input) {
    return new Expression("to-color", input);
  }

  public static Expression toRgba(Expression input) {
    return new Expression("to-rgba", input);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Expression && toString().equals(o.toString());
  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }

  @Override
  public String toString() {
    if (operator == null) {
      Object v = arguments[0];
      return v instanceof String ? new JsonPrimitive((String) v).toString() : String.valueOf(v);
    }
    StringBuilder s = new StringBuilder("[\"").append(operator).append('"');
    for (Object a : arguments) {
      s.append(", ").append(a instanceof String ? new JsonPrimitive((String) a).toString() : a);
    }
    return s.append(']').toString();
  }
}
