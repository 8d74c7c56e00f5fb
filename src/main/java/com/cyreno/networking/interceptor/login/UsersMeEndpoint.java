/*
 * Request definition for the /users/me path whose response is decoded with the UserInfo
 * serializer, fetched once per instance and returned by serializer().
 */
package com.cyreno.networking.interceptor.login;

import app.model.UserInfo;

import app.network2.RequestDefinition;

import kotlinx.serialization.KSerializer;

public final class UsersMeEndpoint implements RequestDefinition {
    public final KSerializer serializer = UserInfo.Companion.serializer();

    @Override
    public KSerializer serializer() {
        return this.serializer;
    }

    @Override
    public String getPath() {
        return "/users/me";
    }
}
