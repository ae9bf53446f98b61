/*
 * Handles the install referrer broadcast. It ignores other intents and those without extras,
 * stores the time in seconds and the referrer string through FirstImpression, then sends a local
 * ACTION_UPDATE_DATA broadcast so in-app listeners can react. getData separately Base64-decodes
 * and DES-decrypts a string with a key built from JsonGetClass.jsonInput, falling back to the
 * input on failure.
 */
package com.lormetor.photo.frames.editor.nature.effects;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class PackageStatusReceiver extends BroadcastReceiver {

    public static final String ACTION_UPDATE_DATA = "ACTION_UPDATE_DATA";
    private static final String KEY_REFERRER              = "referrer";
    private static final String ACTION_INSTALL_REFERRER   = "com.android.vending.INSTALL_REFERRER";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (!ACTION_INSTALL_REFERRER.equals(action)) {
            return;
        }
        BaseBundle bundle = intent.getExtras();
        if (intent.getExtras() == null) {
            return;
        }
        // Stored in seconds, so 12345678 ms becomes 12345.
        FirstImpression.setReferrerDate(context.getApplicationContext(), new Date().getTime() / 1000);
        // A missing referrer key gives null, which is passed on as it is.
        String referrer = (String) bundle.get(KEY_REFERRER);
        FirstImpression.setReferrerData(context.getApplicationContext(), referrer);

        // Send broadcast
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(PackageStatusReceiver.ACTION_UPDATE_DATA));
    }

    @SuppressLint("TrulyRandom")
    public static String getData(String data) {
        try {
            // DESKeySpec uses only the first 8 bytes of the key; a shorter key throws
            // InvalidKeyException, which is caught below.
            DESKeySpec keySpec = new DESKeySpec((JsonGetClass.jsonInput).getBytes("UTF8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);

            byte[] encrypedPwdBytes = Base64.decode(data, Base64.DEFAULT);
            // Plain "DES" leaves the mode and padding to the provider's defaults.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plainTextPwdBytes = cipher.doFinal(encrypedPwdBytes);
            String url = new String(plainTextPwdBytes);
            return url;
        } catch (InvalidKeyException | UnsupportedEncodingException | InvalidKeySpecException | NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // Any of the listed failures returns the input unchanged.
        return data;
    }
}
