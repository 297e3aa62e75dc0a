// Plain stand-in of net.minecraft.client.resources.I18n (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Translations from assets/<domain>/lang/en_US.lang on the classpath. A domain's file is read the first time a key
 * names it in one of its dot-separated parts (e.g. "tile.queuebox.x.name" reads queuebox's file); minecraft's always.
 */
public class I18n {
    // as the game does, numeric conversions (%d, %.2f, %1$d) in lang values become %s
    private static final Pattern NUMERIC = Pattern.compile("%(\\d+\\$)?[\\d.]*[df]");
    private static final Pattern DOMAIN = Pattern.compile("[a-z0-9_-]+");
    private static final Map<String, String> TRANSLATIONS = new HashMap<String, String>();
    private static final Set<String> READ_DOMAINS = new HashSet<String>();

    /** format: the key's translation (the key itself if there is none) formatted with the args. */
    public static String func_135052_a(String key, Object... args) {
        String value = translate(key);
        try {
            return String.format(value, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + value;
        }
    }

    private static synchronized String translate(String key) {
        readDomain("minecraft");
        for (String part : key.split("\\.")) {
            readDomain(part);
        }
        String value = TRANSLATIONS.get(key);
        return value == null ? key : value;
    }

    private static void readDomain(String domain) {
        if (!DOMAIN.matcher(domain).matches() || !READ_DOMAINS.add(domain)) {
            return;
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = I18n.class.getClassLoader();
        }
        try {
            Enumeration<URL> files = loader.getResources("assets/" + domain + "/lang/en_US.lang");
            while (files.hasMoreElements()) {
                readFile(files.nextElement());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void readFile(URL url) throws IOException {
        InputStream in = url.openStream();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.charAt(0) == '#') {
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq > 0) {
                    TRANSLATIONS.put(line.substring(0, eq), NUMERIC.matcher(line.substring(eq + 1)).replaceAll("%$1s"));
                }
            }
        } finally {
            in.close();
        }
    }
}
