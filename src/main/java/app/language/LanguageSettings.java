/*
 * Gets and sets the current language as a plain string.
 */
package app.language;

public interface LanguageSettings {
    String getLanguage();

    void setLanguage(String language);
}
