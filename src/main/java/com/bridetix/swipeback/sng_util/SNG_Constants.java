/*
 * Shared view-type constants and process-wide LiveData channels: any component can post view
 * changes or visibility flags here, and every observer gets the latest value.
 */
package com.bridetix.swipeback.sng_util;

import androidx.lifecycle.MutableLiveData;

import com.bridetix.swipeback.sng_data.sng_model.SNG_ViewChangeModel;

public class SNG_Constants {

    public static int VIEW_TYPE_LEFT = 0;
    public static int VIEW_TYPE_RIGHT = 1;
    public static int VIEW_TYPE_BOTTOM = 2;

    public static MutableLiveData<SNG_ViewChangeModel> viewChangesLiveData = new MutableLiveData<>();
    public static MutableLiveData<Boolean[]> viewVisibilityChange = new MutableLiveData<>();
}
