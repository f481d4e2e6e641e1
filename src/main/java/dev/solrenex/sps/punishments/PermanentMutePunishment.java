/*
 * Records a permanent mute under "muted.<uuid>" through createPunishmentEntry. It has no end date,
 * so the chat listener cancels each of that player's messages for as long as the entry exists.
 */
package dev.solrenex.sps.punishments;

import dev.solrenex.sps.SimplePunishmentSystem;
import dev.solrenex.sps.util.DateUtils;

import java.util.Date;

public class PermanentMutePunishment extends Punishment {

    public PermanentMutePunishment(String uuid, String name, String reason, String punisher, String punisherUUID, Date date) {
        super(uuid, name, reason, punisher, punisherUUID, date);
    }

    @Override
    public void execute() {
        // Same key set as a permanent ban. An online player is not told here, only when they next
        // try to chat.
        SimplePunishmentSystem.createPunishmentEntry("muted." + this.uuid + ".name", this.name);
        SimplePunishmentSystem.createPunishmentEntry("muted." + this.uuid + ".reason", this.reason);
        SimplePunishmentSystem.createPunishmentEntry("muted." + this.uuid + ".date", DateUtils.convert(this.date));
        SimplePunishmentSystem.createPunishmentEntry("muted." + this.uuid + ".punishedby.name", this.punisher);
        SimplePunishmentSystem.createPunishmentEntry("muted." + this.uuid + ".punishedby.uuid", this.punisherUUID);
    }
}
