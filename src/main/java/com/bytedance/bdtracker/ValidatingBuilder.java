/*
 * Each set overload passes its argument to the matching ConfigValidator.validate overload and
 * returns this, so calls can be chained. Nothing is stored, so the builder carries no
 * configuration between calls and its only effect is whatever the validator does.
 */
package com.bytedance.bdtracker;

import androidx.annotation.NonNull;

public class ValidatingBuilder implements ConfigBuilder {
    public ValidatingBuilder() {
    }

    @Override
    public ConfigBuilder set(@NonNull SettingsProvider provider) {
        ConfigValidator.validate(provider);
        return this;
    }

    @Override
    public ConfigBuilder set(@NonNull EventReporter provider) {
        ConfigValidator.validate(provider);
        return this;
    }

    @Override
    public ConfigBuilder set(@NonNull UiProvider provider) {
        ConfigValidator.validate(provider);
        return this;
    }

    @Override
    public ConfigBuilder set(@NonNull NetworkProvider provider) {
        ConfigValidator.validate(provider);
        return this;
    }

    @Override
    public ConfigBuilder set(@NonNull PermissionProvider provider) {
        ConfigValidator.validate(provider);
        return this;
    }

    @Override
    public ConfigBuilder set(@NonNull MonitorProvider provider) {
        ConfigValidator.validate(provider);
        return this;
    }

    @Override
    public ConfigBuilder set(String value) {
        ConfigValidator.validate(value);
        return this;
    }

    @Override
    public ConfigBuilder set(@NonNull AppInfoProvider provider) {
        ConfigValidator.validate(provider);
        return this;
    }
}
