/*
 * Callback through which an adapter hands one chosen PriceListInfo back to its owner.
 */
package com.melnevex.tunwalai.android.listener;

import com.melnevex.shared.models.PriceListInfo;

public interface AdapterCallbackListener {
    public void onMethodCallback(PriceListInfo priceListInfo);
}
