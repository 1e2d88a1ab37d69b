-- Tables of database srsim, written by SRDBStorageObserver and read by SRDBDataFormatter.
-- A run is keyed by project, vm and uid (the processor state's id); id/timeid is the step.
CREATE TABLE IF NOT EXISTS timepoints (
  projid VARCHAR(64) NOT NULL,
  vmid INT NOT NULL,
  uid BIGINT NOT NULL,
  id BIGINT NOT NULL,
  value DOUBLE NOT NULL,
  PRIMARY KEY (projid, vmid, uid, id)
);

CREATE TABLE IF NOT EXISTS speciesamounts (
  projid VARCHAR(64) NOT NULL,
  vmid INT NOT NULL,
  uid BIGINT NOT NULL,
  timeid BIGINT NOT NULL,
  name VARCHAR(255) NOT NULL,
  value BIGINT NOT NULL,
  PRIMARY KEY (projid, vmid, uid, timeid, name)
);
