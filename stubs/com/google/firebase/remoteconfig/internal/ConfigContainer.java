// Stand-in for Remote Config's internal ConfigContainer: a set of config values, handed on as a whole.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
