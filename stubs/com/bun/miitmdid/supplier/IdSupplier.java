package com.bun.miitmdid.supplier;

import java.util.UUID;

/**
 * Stand-in for the MSA OAID SDK's id supplier. The OAID is made once per process and kept, as a
 * device keeps its own.
 */
public class IdSupplier {
    private static final String OAID = UUID.randomUUID().toString();

    public boolean isSupported() {
        return true;
    }

    public String getOAID() {
        return OAID;
    }

    public void shutDown() {
    }
}
