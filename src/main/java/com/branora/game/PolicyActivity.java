package com.branora.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.branora.game.balance.R;

/**
 * Shows the policy named by the extra "type": "1" the user agreement, any other value the privacy
 * policy.
 */
public class PolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        boolean agreement = "1".equals(getIntent().getStringExtra("type"));
        setTitle(agreement ? R.string.user_agreement : R.string.privacy_policy);
        TextView text = findViewById(R.id.policy_text);
        text.setText(agreement ? R.string.user_agreement_text : R.string.privacy_policy_text);
    }
}
