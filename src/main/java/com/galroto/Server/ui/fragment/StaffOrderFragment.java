/*
 * Inflates the order-info layout without attaching it to the container, since the fragment
 * framework attaches the returned view. No data is bound here.
 */
package com.galroto.Server.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galroto.Server.R;

public class StaffOrderFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_orderinfo_layout, container,false);

        return view;
    }
}
