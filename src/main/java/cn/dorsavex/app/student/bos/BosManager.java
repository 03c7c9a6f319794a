package cn.dorsavex.app.student.bos;

import android.text.TextUtils;

import com.baidubce.services.bos.model.ObjectMetadata;

import java.io.File;

/**
 * Object storage (BOS) access: uploads a file and builds the URLs of stored files. Files of one
 * kind (fileType) sit under a folder named after it. The keys and endpoint are settings: set them
 * before the first BosClientFactory.getBosClient(), which builds the client once.
 */
public class BosManager {
    public static String ACCESS_KEY_ID = "YOUR_BOS_ACCESS_KEY_ID";
    public static String SECRET_ACCESS_KEY = "YOUR_BOS_SECRET_ACCESS_KEY";
    public static String ENDPOINT_BOS = "https://bj.bcebos.com";
    public static String BUCKET_NAME = "student";
    /** Lifetime of the signed URLs returned by getFileUrl. */
    public static int URL_EXPIRATION_SECONDS = 3600;

    /**
     * Uploads the file at filePath as fileType/objectKey and returns its URL. Throws when the file is
     * missing or the store refuses it.
     */
    public static String upload(String filePath, String objectKey, String mimeType, String fileType) {
        File file = new File(filePath);
        if (!file.isFile()) {
            throw new IllegalArgumentException("no file at " + filePath);
        }
        String key = keyOf(fileType, objectKey);
        ObjectMetadata metadata = new ObjectMetadata();
        if (!TextUtils.isEmpty(mimeType)) {
            metadata.setContentType(mimeType);
        }
        BosClientFactory.getBosClient().putObject(BUCKET_NAME, key, file, metadata);
        return ENDPOINT_BOS + "/v1/" + BUCKET_NAME + "/" + key;
    }

    /** Signed URL of fileType/folderName/fileName. */
    public static String getFileUrl(String fileName, String folderName, String fileType) {
        return signedUrl(keyOf(fileType, folderName + "/" + fileName));
    }

    /** Signed URL of a file stored under its content hash: folderName/hashString. */
    public static String getFileUrl(String folderName, String hashString) {
        return signedUrl(folderName + "/" + hashString);
    }

    private static String keyOf(String fileType, String key) {
        return TextUtils.isEmpty(fileType) ? key : fileType + "/" + key;
    }

    private static String signedUrl(String key) {
        return BosClientFactory.getBosClient().generatePresignedUrl(BUCKET_NAME, key, URL_EXPIRATION_SECONDS).toString();
    }
}
