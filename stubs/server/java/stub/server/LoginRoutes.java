/*
 * The sign-in endpoints of the shop API stand-in (see ShopServer).
 */
package stub.server;

final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(ShopServer server) {
    }
}
