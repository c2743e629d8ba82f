/*
 * A single static method builds a new ContextWrapper around either the original context or a
 * configuration context for the chosen locale.
 */
package settings;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Wraps a context so that its resources use the language the user chose in the settings.
 */
public class LocaleHelper {

    /** The context with its configuration set to the language; an empty language keeps the device's. */
    public static ContextWrapper wrap(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return new ContextWrapper(context);
        }
        // The language is read as a BCP 47 tag, such as "pt-BR".
        Locale locale = Locale.forLanguageTag(language);
        // Copied, so the original context's configuration stays unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return new ContextWrapper(context.createConfigurationContext(config));
    }
}
