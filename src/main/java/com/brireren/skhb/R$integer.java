/*
 * Holds two int resource IDs, both with the upper half 0x7f08, at positions 0 and 1.
 */
package com.brireren.skhb;

public final class R$integer {
  private R$integer() {}

  public static final int status_bar_notification_info_maxnum = 0x7f080000;

  public static final int tt_video_progress_max = 0x7f080001;
}
