/*
 * Static help page that inflates one fixed layout and keeps the view and its context; newInstance
 * supplies an empty argument Bundle.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bridetix.swipeback.R;

public class SNG_SecondFragment extends Fragment {

    Context context;

    View view;

    public static SNG_SecondFragment newInstance() {
        Bundle args = new Bundle();
        SNG_SecondFragment fragment = new SNG_SecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because attaching the returned view is left to the fragment
        // manager.
        view = inflater.inflate(R.layout.sng_layout_help_two, container, false);
        context = view.getContext();
        return view;
    }

}
