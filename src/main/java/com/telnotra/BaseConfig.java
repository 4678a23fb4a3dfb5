package com.telnotra;

/**
 * Base of DeviceConfig. It holds nothing; the build's settings are in DeviceConfig.
 */
public class BaseConfig {
}
