// Stand-in for the proxy Realm generates for OnlineMap: the store makes managed OnlineMaps of this class.
package io.realm;

import com.ralvitor.geoeditor.data.model.maps.OnlineMap;

public class com_ralvitor_geoeditor_data_model_maps_OnlineMapRealmProxy extends OnlineMap {
    public String realmGet$baseurl() {
        return getBaseurl();
    }
}
