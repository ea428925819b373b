package com.dortevio.kidswatch.utils;

import android.content.Context;

import com.dortevio.kidswatch.adapter.HomeChatAdapter;
import com.dortevio.kidswatch.model.HomeChatModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Sets the time label (VoiceTimeChange) of each chat message, then hands the list to the adapter.
 * A message gets its local time when it is the first one or comes at least five minutes after the
 * one before it; the others get "" and show no label.
 */
public class VoiceTimeUtil {
    /**
     * 5 minutes = 300000 ms.
     */
    private static final long GAP = 5 * 60 * 1000;

    public void setVoiceTime(Context context, List<HomeChatModel.ItemsBean> items, HomeChatAdapter adapter) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Long last = null;
        for (HomeChatModel.ItemsBean item : items) {
            long time;
            try {
                // Created must be UTC text starting "yyyy-MM-dd HH:mm:ss". A null throws and is
                // treated as unreadable.
                time = utc.parse(item.Created).getTime();
            } catch (Exception e) {
                // An unreadable time (such as the "1900-01-01" default) gets no label.
                item.VoiceTimeChange = "";
                continue;
            }
            // Each message is compared with the previous readable message, not the previous label.
            // At 10:00, 10:03 and 10:07 only 10:00 gets a label. The list is taken as oldest
            // first; a negative gap gets no label.
            item.VoiceTimeChange = (last == null || time - last >= GAP) ? ToolsClass.getStringToCal(item.Created) : "";
            // Unreadable messages are skipped above and do not move this reference time.
            last = time;
        }
        adapter.upData(items);
    }
}
