package com.tallalor.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter over the city or mill names, each shown in the given layout.
 */
public class ArraySpinnerAdapter extends ArrayAdapter<String> {

    public ArraySpinnerAdapter(Context context, int resource, List<String> names) {
        super(context, resource, names);
    }
}
