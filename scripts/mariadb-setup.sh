#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when it is missing, starts it, and creates the ad catalogue's
# database, user and schema. Run as root; safe to run again where all that is done.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v mariadbd >/dev/null 2>&1; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi

if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	# apt does not start it here
	if ! service mariadb start >/dev/null 2>&1; then
		mkdir -p /run/mysqld
		chown mysql:mysql /run/mysqld
		nohup mysqld_safe >/dev/null 2>&1 &
	fi
	for _ in $(seq 60); do
		mariadb-admin ping --silent >/dev/null 2>&1 && break
		sleep 1
	done
	mariadb-admin ping --silent
fi

mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS lanvivan;
CREATE USER IF NOT EXISTS 'lanvivan'@'localhost' IDENTIFIED BY 'lanvivan';
CREATE USER IF NOT EXISTS 'lanvivan'@'127.0.0.1' IDENTIFIED BY 'lanvivan';
GRANT ALL PRIVILEGES ON lanvivan.* TO 'lanvivan'@'localhost';
GRANT ALL PRIVILEGES ON lanvivan.* TO 'lanvivan'@'127.0.0.1';
SQL
mariadb lanvivan < src/main/resources/sql/catalogue-schema.sql
