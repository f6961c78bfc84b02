/*
 * Lists the help topics from the help_topics string array and maps a tap, by its position, into
 * TOPICS, which HelpEvent turns into a support page. The version line shows the build's version
 * name. The not-supported notice appears only when Utils.supportsHelp is false; continue dismisses
 * it, and the support button opens CONTACT_SUPPORT.
 */
package com.alnero.meater_app.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.alnero.meater_app.BuildConfig;
import com.alnero.meater_app.R;
import com.alnero.meater_app.databinding.ActivityHelpBinding;
import com.alnero.meater_app.help.HelpEvent;
import com.alnero.meater_app.help.SupportArticle;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.utils.Utils;

/**
 * The help topics; a tap opens the support page for that topic with the user's data in its body.
 * Where help is not offered in the phone's language, a notice offers contact support first.
 */
public class MEATERHelpActivity extends BaseAppCompatActivity {

    /**
     * In the order of the help_topics strings.
     */
    private static final SupportArticle[] TOPICS = {
            SupportArticle.HELP_PAGE,
            SupportArticle.NO_DEVICE_CONNECTION,
            SupportArticle.DISCONNECTIONS,
            SupportArticle.CHARGING_PROBES,
            SupportArticle.HIGH_TEMPERATURE,
            SupportArticle.OVERCOOK,
            SupportArticle.BLOCK_WIFI_SETUP,
            SupportArticle.BLOCK_OTA_FAILED,
            SupportArticle.GET_IN_TOUCH
    };

    private ActivityHelpBinding binding;
    private HelpEvent helpEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help);
        // One HelpEvent, given this activity, serves every tap.
        helpEvent = new HelpEvent(this);

        binding.version.setText(getString(R.string.help_app_version, BuildConfig.VERSION_NAME));
        binding.helpList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.help_topics)));
        // The position indexes TOPICS directly, so the string array must keep the same length and
        // order as TOPICS; an extra string would index past the array's end.
        binding.helpList.setOnItemClickListener((parent, view, position, id) -> helpEvent.showArticle(TOPICS[position]));

        binding.helpNotSupportAlert.setVisibility(Utils.supportsHelp() ? View.GONE : View.VISIBLE);
        // Continue only hides the notice, and the topic list beneath stays usable.
        binding.continueButton.setOnClickListener(view -> binding.helpNotSupportAlert.setVisibility(View.GONE));
        binding.supportButton.setOnClickListener(view -> helpEvent.showArticle(SupportArticle.CONTACT_SUPPORT));
    }
}
