package com.lorradex.ad;

import mediation.MediationManager;

/** Stand-in for the Pangle/GroMore ad SDK (not served): a loaded ad, with its mediation manager. */
public interface AdInstance {
    MediationManager getMediationManager();
}
