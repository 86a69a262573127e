/* Stand-in API server: the app's release and version paths (splash, update check). */
package stubs.api;

final class AppRoutes {
    private AppRoutes() {
    }

    static void register(StubApiServer server) {
        // the release mode of the channel's package: indexWay "03" means not released
        server.route("api/v2/app/getAppRlease", call ->
                call.store.getAsJsonObject("appRelease").get(call.str("channel")));

        // the update package named by a version's softUrl (its bytes stand for the APK)
        server.route("app/download/lottery.apk", call -> "stand-in update package");
    }
}
