/*
 * Declares an empty support Fragment that adds no views or behaviour of its own.
 */
package com.miremex.quan.view;

import android.support.v4.app.Fragment;

public class NullFragment extends Fragment {

}
