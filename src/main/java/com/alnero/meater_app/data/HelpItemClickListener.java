/*
 * Callback for FAQ clicks: video links pass section, item, URL and title, while web links pass the
 * section only.
 */
package com.alnero.meater_app.data;

public interface HelpItemClickListener {
    void onVideoUrlClicked(int faqSectionPosition, int faqItemPosition, String videoUrl, String title);
    void onWebLinkClicked(int faqSectionPosition);
}
