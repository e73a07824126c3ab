/*
 * Thrown by validators when a state fails; it carries no message or cause.
 */
package com.ralvitor.geoeditor.ui.base.validation

class ValidationException : Exception()
