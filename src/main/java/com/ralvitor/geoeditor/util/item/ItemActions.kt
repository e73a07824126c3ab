package com.ralvitor.geoeditor.util.item
