/*
 * Contract that maps a PartRequest to an untyped List through resolve.
 */
package com.cyreno.atom.webkit.registry;

import entity.PartRequest;

import java.util.List;

public interface ServiceResolver {

    List resolve(PartRequest request);
}
