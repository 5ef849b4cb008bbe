/*
 * Callback type for reporting a clicked view together with its integer position.
 */
package com.galretor.kiwivpn.interfaces;

import android.view.View;

public interface IRecyclerClickListener {
    void onClickRec(View view, int position);
}
