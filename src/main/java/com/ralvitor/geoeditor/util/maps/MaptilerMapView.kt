package com.ralvitor.geoeditor.util.maps
