package com.cyreno.networking.interceptor.login;

import model.UserInfo;

import app.network2.RequestDefinition;

public final class UsersMeEndpoint implements RequestDefinition {
    /**
     * Created once per instance, and the same object is returned on every call.
     */
    public final cg.a_2 serializer = UserInfo.Companion.serializer();

    @Override
    public cg.a_2 serializer() {
        return this.serializer;
    }

    @Override
    public String getPath() {
        return "/users/me";
    }
}
