/*
 * Holds the user id, login token and server URL that a successful login stores as JSON.
 */
package com.ralvitor.geoeditor.ui.main

data class LoginData(val userId: String,val token:String,val serverURL:String)
