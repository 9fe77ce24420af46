/*
 * Defines an Error subclass whose no-argument constructor decodes a fixed message through
 * StringDecoder each time it is created.
 */
package com.lorvono.landroids.acts.support;

public class ConfigurationError extends Error {
    public ConfigurationError() {
        super(StringDecoder.decode("Kh0fLAoCRRMLRVRSU00IHQVgCgEVDQtOXVlEWBUbBC5DBRZBAExMF1ZWFBwPYAIYRRMbTUxeXVxPUiYhCAlFEhtRXRdJVhRSAyEVCUUKAVdUXl4UExcNLAYPEU8EQkoXWVdBBgMlQw8JAB1QSFZEUQ=="));
    }
}
