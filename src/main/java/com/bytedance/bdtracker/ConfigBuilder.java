package com.bytedance.bdtracker;

/**
 * Takes the parts of a configuration one by one; each set returns the builder for chaining.
 */
public interface ConfigBuilder {
    ConfigBuilder set(SettingsProvider provider);

    ConfigBuilder set(EventReporter provider);

    ConfigBuilder set(UiProvider provider);

    ConfigBuilder set(NetworkProvider provider);

    ConfigBuilder set(PermissionProvider provider);

    ConfigBuilder set(MonitorProvider provider);

    ConfigBuilder set(String value);

    ConfigBuilder set(AppInfoProvider provider);
}
