package app.media;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.net.Uri;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Reads the brand's NFC chips (NTAG21x type: NFC-A with NDEF and a password).
 *
 * A brand chip holds an NDEF message whose first URI record is a link under one of the brand's
 * URLs (NfcKey.brandUrls), e.g. "https://brand.example/t/04A1B2C3D4E5F6?c=...". When the chip
 * also offers NFC-A, it must pass the NTAG password check: PWD_AUTH (0x1B) with the 4-byte
 * password NfcKey.pwd (8 hex digits) must be answered with the 2-byte acknowledge NfcKey.prack
 * (4 hex digits). The NDEF message is the one read when the tag was discovered (Ndef's cached
 * message).
 */
public abstract class NfcUtils {

    private static final byte PWD_AUTH = 0x1B;

    /**
     * The payload to verify with the backend (the chip's link), "error" when the chip is not the
     * brand's (a link under none of brandUrls, or a wrong password acknowledge), and "" when
     * nothing could be read (no NDEF, no link, or the chip stopped answering).
     */
    public static String readTagData(Tag tag, String pwd, List<String> brandUrls, String prack) {
        Ndef ndef = Ndef.get(tag);
        if (ndef == null) {
            return "";
        }
        NdefMessage message = ndef.getCachedNdefMessage();
        if (message == null) {
            return "";
        }
        String link = null;
        for (NdefRecord record : message.getRecords()) {
            Uri uri = record.toUri();
            if (uri != null) {
                link = uri.toString();
                break;
            }
        }
        if (link == null) {
            return "";
        }
        if (!isBrandLink(link, brandUrls)) {
            return "error";
        }
        NfcA nfcA = NfcA.get(tag);
        if (nfcA != null) {
            byte[] answer;
            try {
                answer = authenticate(nfcA, pwd);
            } catch (IOException e) {
                return "";
            }
            if (!Arrays.equals(answer, hexToBytes(prack))) {
                return "error";
            }
        }
        return link;
    }

    /**
     * The tag's id as upper-case hex without separators, e.g. "04A1B2C3D4E5F6".
     */
    public static String getTagIdHex(Tag tag) {
        StringBuilder hex = new StringBuilder();
        for (byte b : tag.getId()) {
            hex.append(String.format(Locale.ROOT, "%02X", b & 0xff));
        }
        return hex.toString();
    }

    private static boolean isBrandLink(String link, List<String> brandUrls) {
        if (brandUrls == null) {
            return false;
        }
        for (String brandUrl : brandUrls) {
            if (brandUrl != null && !brandUrl.isEmpty() && link.startsWith(brandUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends PWD_AUTH with the password and returns the chip's answer (its PACK when the password
     * is right). A password that is not 8 hex digits cannot be right and gives an empty answer.
     */
    private static byte[] authenticate(NfcA nfcA, String pwd) throws IOException {
        byte[] password = hexToBytes(pwd);
        if (password == null || password.length != 4) {
            return new byte[0];
        }
        byte[] command = new byte[]{PWD_AUTH, password[0], password[1], password[2], password[3]};
        nfcA.connect();
        try {
            return nfcA.transceive(command);
        } finally {
            nfcA.close();
        }
    }

    private static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return bytes;
    }
}
