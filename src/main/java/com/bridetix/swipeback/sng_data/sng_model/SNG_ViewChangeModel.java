/*
 * Holds five integer settings (view type, color, partition count, left stretch view size and
 * trigger size) as a mutable bean with a getter and setter for each. It has only the default
 * constructor, so every field stays zero until its setter runs, and no setter checks the range of
 * its value.
 */
package com.bridetix.swipeback.sng_data.sng_model;

public class SNG_ViewChangeModel {
   int viewType;
   int viewColor;
   int partitions;
   int leftStretchViewSize;
   int viewTriggerSize;

    public int getPartitions() {
        return partitions;
    }

    public void setPartitions(int partitions) {
        this.partitions = partitions;
    }

    public int getLeftStretchViewSize() {
        return leftStretchViewSize;
    }

    public void setLeftStretchViewSize(int leftStretchViewSize) {
        this.leftStretchViewSize = leftStretchViewSize;
    }

    public int getViewTriggerSize() {
        return viewTriggerSize;
    }

    public void setViewTriggerSize(int viewTriggerSize) {
        this.viewTriggerSize = viewTriggerSize;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewColor() {
        return viewColor;
    }

    public void setViewColor(int viewColor) {
        this.viewColor = viewColor;
    }


}
