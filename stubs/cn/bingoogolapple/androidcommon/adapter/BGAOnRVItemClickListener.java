/*
 * Stand-in for BGAAdapter (cn.bingoogolapple.androidcommon.adapter), whose served versions are
 * built on the old support RecyclerView: told which row was tapped.
 */
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
