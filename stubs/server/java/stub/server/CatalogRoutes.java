/*
 * The home feed, product list, search and category endpoints of the shop API stand-in (see ShopServer).
 */
package stub.server;

final class CatalogRoutes {
    private CatalogRoutes() {
    }

    static void register(ShopServer server) {
    }
}
