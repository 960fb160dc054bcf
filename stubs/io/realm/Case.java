// In-memory stand-in for Realm Java (native-only library), written for this project: string matching mode.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
