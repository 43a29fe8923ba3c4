package com.talvedex.stubserver;

/**
 * The endpoints of one part of the app. An area registers its routes with
 * {@link StubServer#route}, keeps its data in the {@link Store} (tables seeded from
 * stubs/server/data/&lt;table&gt;.json) and is listed in StubServer.AREAS.
 */
interface Area {

    void register(StubServer server, Store store);
}
