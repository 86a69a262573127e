/* Stand-in API server: the app's release and version paths (splash, update check). */
package stubs.api;

final class AppRoutes {
    private AppRoutes() {
    }

    static void register(StubApiServer server) {
        // the release mode of the channel's package: indexWay "03" means not released
        server.route("api/v2/app/getAppRlease", call ->
                call.store.getAsJsonObject("appRelease").get(call.str("channel")));
    }
}
