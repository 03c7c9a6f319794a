/*
 * check normalizes the expected fingerprint and picks the digest algorithm from its length. It
 * reads the signing certificates through getSignatures and returns true as soon as one
 * certificate's hex digest equals the expected string. getSignatures uses the signingInfo API from
 * Android 9 on and the older signatures field before that. getCertificateDigest hashes each
 * certificate's encoded bytes and formats them with SignUtil.toHex.
 */
package cn.dorsavex.whdxbase.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

/**
 * Compares the app's signing certificate with the expected one. The expected value is a hex digest
 * of the certificate; its length says which digest (32 digits MD5, 40 SHA-1, 64 SHA-256). Case and
 * ':' separators are ignored. A package that cannot be read or has no certificate fails the check.
 */
public class SignCheck {
    private final Context context;
    private final String realCer;

    public SignCheck(Context context, String realCer) {
        this.context = context;
        this.realCer = realCer;
    }

    public boolean check() {
        if (realCer == null || context == null) {
            return false;
        }
        // Example: "AB:CD:…" with 32 hex digits left after stripping the colons becomes "abcd…"
        // and selects MD5. Lowercasing matches the lowercase output of toHex.
        String expected = realCer.replace(":", "").trim().toLowerCase();
        String algorithm;
        switch (expected.length()) {
            case 32:
                algorithm = "MD5";
                break;
            case 40:
                algorithm = "SHA1";
                break;
            case 64:
                algorithm = "SHA256";
                break;
            // Any other length cannot be a supported fingerprint, so the check fails before the
            // package manager is touched.
            default:
                return false;
        }
        Signature[] signatures = getSignatures();
        if (signatures == null || signatures.length == 0) {
            return false;
        }
        for (Signature signature : signatures) {
            String actual = getCertificateDigest(signature, algorithm);
            if (expected.equals(actual)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private Signature[] getSignatures() {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo == null) {
                    return null;
                }
                // With several signers the current APK signers are returned. With one signer its
                // certificate history is returned, so a match with any certificate in that history
                // passes.
                return info.signingInfo.hasMultipleSigners()
                        ? info.signingInfo.getApkContentsSigners()
                        : info.signingInfo.getSigningCertificateHistory();
            }
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return info.signatures;
        } catch (Exception e) {
            // Any lookup failure is logged and turned into null, which check treats as a failed
            // check.
            LogUtils.e("SignCheck", e);
            return null;
        }
    }

    private static String getCertificateDigest(Signature signature, String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            return SignUtil.toHex(digest.digest(signature.toByteArray()));
        } catch (Exception e) {
            // A digest that cannot be computed gives null, which never equals the non-null
            // expected string.
            return null;
        }
    }
}
