/*
 * Records a timed mute under "tempmuted.<uuid>", including the expiration chosen in the menu. The
 * chat listener blocks the player's messages until that time and then deletes the entry.
 */
package dev.solrenex.sps.punishments;

import dev.solrenex.sps.SimplePunishmentSystem;
import dev.solrenex.sps.util.DateUtils;

import java.util.Date;

public class TempMutePunishment extends ComplexTimePunishment {

    public TempMutePunishment(String uuid, String name, String reason, String punisher, String punisherUUID, Date date) {
        super(uuid, name, reason, punisher, punisherUUID, date);
    }

    @Override
    public void execute() {
        SimplePunishmentSystem.createPunishmentEntry("tempmuted." + this.uuid + ".name", this.name);
        SimplePunishmentSystem.createPunishmentEntry("tempmuted." + this.uuid + ".reason", this.reason);
        SimplePunishmentSystem.createPunishmentEntry("tempmuted." + this.uuid + ".date", DateUtils.convert(this.date));
        // Needs expire to have been set by the Execute click. It is stored as DateUtils.convert
        // text, which the chat listener parses with DateUtils.parseDate.
        SimplePunishmentSystem.createPunishmentEntry("tempmuted." + this.uuid + ".expiration", DateUtils.convert(this.expire));
        SimplePunishmentSystem.createPunishmentEntry("tempmuted." + this.uuid + ".punishedby.name", this.punisher);
        SimplePunishmentSystem.createPunishmentEntry("tempmuted." + this.uuid + ".punishedby.uuid", this.punisherUUID);
    }
}
