/* Stand-in for the platform's ResManager: gives back the text, untranslated. */
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String project) {
        return text;
    }
}
