/*
 * Shows the privacy policy or the user agreement shipped in assets/policy/: the document's first
 * line is its title, the rest its text.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrolin.tool.ctsuper.jinglingbox.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PolicyActivity extends AppCompatActivity {
    /**
     * Names the intent extra that carries the asset path to show.
     */
    public static final String EXTRA_DOC = "doc";
    public static final String DOC_PRIVACY_POLICY = "policy/privacy_policy.txt";
    public static final String DOC_USER_AGREEMENT = "policy/user_agreement.txt";

    public static void startPrivacyPolicy(Context context) {
        start(context, DOC_PRIVACY_POLICY);
    }

    public static void startUserAgreement(Context context) {
        start(context, DOC_USER_AGREEMENT);
    }

    private static void start(Context context, String doc) {
        Intent intent = new Intent(context, PolicyActivity.class);
        intent.putExtra(EXTRA_DOC, doc);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        String doc = getIntent().getStringExtra(EXTRA_DOC);
        String text;
        // Without the extra, the privacy policy is shown; try-with-resources closes the asset
        // stream.
        try (InputStream in = getAssets().open(doc != null ? doc : DOC_PRIVACY_POLICY)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads 4 KB chunks until read stops returning bytes. Decoding as UTF-8 only at the
            // end keeps multibyte characters intact when they are split across chunks.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            text = out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset gives empty text, so both views end up blank instead
            // of the screen failing.
            text = "";
        }
        // Splits at the first newline: "Title\n\nBody " gives the title "Title" and the content
        // "Body". With no newline, the whole text becomes the title and the content is empty.
        int lineEnd = text.indexOf('\n');
        ((TextView) findViewById(R.id.policyTitle)).setText(lineEnd < 0 ? text : text.substring(0, lineEnd));
        ((TextView) findViewById(R.id.policyContent)).setText(lineEnd < 0 ? "" : text.substring(lineEnd + 1).trim());
    }
}
