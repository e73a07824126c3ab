/*
 * Holds a list of alias strings plus a default index, which starts at zero.
 */
package com.ixrelio.fisrstkt;

import java.util.ArrayList;
import java.util.List;

public class AliasList {
    public List<String> aliasList = new ArrayList<>();
    public int defaultPosition=0;

    public AliasList() {

    }
}
