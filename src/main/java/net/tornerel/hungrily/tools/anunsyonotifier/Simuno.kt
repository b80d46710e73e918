/*
 * Pairs each value with a messaging topic name; FirebaseTopicSubscription subscribes to these same
 * names as literals.
 */
package net.tornerel.hungrily.tools.anunsyonotifier

enum class Simuno(var topic: String) {
    BAGONG_BERSYON("APP_UPDATES"),
    ANUNSYO("ANNOUNCEMENTS");
}
