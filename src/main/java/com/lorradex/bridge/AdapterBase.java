package com.lorradex.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

/** An adapter answering the mediation SDK's calls by id, with the values it exposes. */
public abstract class AdapterBase {
    public abstract Object applyFunction(int type, ValueSet values, Class returnType);

    public abstract SparseArray get();
}
